/*
 * Screen that shows a user's notification log in a list. onCreate binds the views, sets up the
 * toolbar, subscribes to the view model's LiveData, and then asks the view model to fetch using
 * the user type and id from the intent extras. The observer then moves the screen into one of
 * three states: list, empty message or progress spinner. Each helper shows exactly one of the
 * three views and hides the other two. The toolbar's up arrow closes the screen like Back.
 */
package np.net.dynamic.dynamiccems.notification

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.data.remote.RetrofitResponseWrapper

class OneSignalNotificationActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra keys read in onCreate for the user type, the user id and the toolbar title.
         */
        const val KEY_USER_TYPE: String = "osnaUserType"
        const val KEY_USER_ID: String = "osnaUserId"
        const val KEY_TITLE: String = "osnaTitle"
        /**
         * Integer user-type codes. This activity forwards whatever int arrives under KEY_USER_TYPE
         * without checking it against these.
         */
        const val UT_NULL: Int = -1
        const val UT_STUD: Int = 1
        const val UT_TEACHER: Int = 2
    }

    private lateinit var viewModel: OneSignalNotificationActivityViewModel
    /**
     * Created with the activity, so the same adapter is attached once and keeps receiving data
     * from the observer.
     */
    private val adapter: OneSignalNotificationAdapter = OneSignalNotificationAdapter()
    private lateinit var recyclerView: RecyclerView
    private lateinit var noNotifications: TextView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_signal_notification)

        noNotifications = findViewById(R.id.noNotification)
        progressBar = findViewById(R.id.progressBar3)
        recyclerView = findViewById(R.id.recyclerView)
        // Item changes do not resize the RecyclerView itself, so it can skip full relayouts.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        // Sets a defined state before the toolbar and view model are set up; showProgress at the
        // end of onCreate replaces it.
        showNoData()

        // Toolbar Setup
        val toolbar: Toolbar = findViewById(R.id.osToolbar)
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setSubtitleTextColor(Color.WHITE)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            // A missing title extra yields a null title.
            title = intent?.extras?.getString(KEY_TITLE)
        }

        // Scoped to this activity, so the view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this)
            .get(OneSignalNotificationActivityViewModel::class.java)
        viewModel.observeNotificationLog()
            .observe(this, object : Observer<RetrofitResponseWrapper<NotificationLogResponse>> {
                override fun onChanged(response: RetrofitResponseWrapper<NotificationLogResponse>) {
                    response.run {
                        // A failed call also ends on the empty message, with the wrapper's error
                        // text logged.
                        if (isSuccessful) {
                            if (responseBody.size == 0) {
                                showNoData()
                                Log.i("BQ7CH72", "NODATA FROM SERVER!")
                            } else {
                                // Shows the list only when at least one entry exists; the first
                                // entry is read only for the log line.
                                adapter.addData(responseBody)
                                showData()
                                val dataAvail = responseBody[0]
                                Log.i("BQ7CH72", "Some data found! ${dataAvail.heading}")
                                Log.i(
                                    "BQ7CH72",
                                    "Some data found! ${recyclerView.visibility == View.VISIBLE}"
                                )
                            }
                        } else {
                            showNoData()
                            Log.i("BQ7CH72", "NODATA FROM SERVER! ${response.errorMessage}")
                        }
                    }
                }
            })
        // Bundle.getInt returns 0 for a missing key. When the intent has no extras at all, no
        // fetch is requested.
        intent?.extras?.run {
            viewModel.fetchNotificationLog(
                this.getInt(KEY_USER_TYPE),
                this.getInt(KEY_USER_ID)
            )
        }

        // Called after the fetch starts, so the spinner shows until the observer switches to data
        // or the empty message.
        showProgress()
    }

    override fun onStart() {
        super.onStart()
        Log.i("BQ7CH72", "Called onStart() of the notification activity!@")
    }

    private fun showProgress() {
        recyclerView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        noNotifications.visibility = View.GONE
    }

    private fun showNoData() {
        recyclerView.visibility = View.GONE
        progressBar.visibility = View.GONE
        noNotifications.visibility = View.VISIBLE
    }

    private fun showData() {
        recyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        noNotifications.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Finishes this screen the same way the system Back button does.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
