// Stand-in for the genericrecyclerview library: the row click callback. Kotlin, so that Kotlin callers may
// leave onItemClicked out while Java still sees one abstract method and can pass a lambda.
package np.com.naveenniraula.genericrecyclerview.callbacks

interface RecyclerItemClickListener {
    fun onItemClicked(position: Int) {}
}
