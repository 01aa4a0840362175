/*
 * Holds integer ids for data-binding properties; _all is 0 and the others run from 1 to 3.
 */
package np.net.dynamic.dynamiccems;

public class BR {
  public static final int _all = 0;
  
  public static final int bUi = 1;
  
  public static final int isDataAvailable = 2;
  
  public static final int size = 3;
}
