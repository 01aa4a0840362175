/*
 * Declares an empty public class with no members or behavior.
 */
package np.net.dynamic.dynamiccems;

public class DataBindingTriggerClass {
    /*
     * Intentionally empty.
     * */
}
