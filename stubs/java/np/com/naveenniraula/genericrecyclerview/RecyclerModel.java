// Stand-in for the genericrecyclerview library: the marker type of the models a RecyclerAdapter shows.
package np.com.naveenniraula.genericrecyclerview;

public interface RecyclerModel {
}
