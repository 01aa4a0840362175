/*
 * Shows the new-admission page inside a WebView, with a base address that comes from a view model.
 * onViewCreated looks up the progress bar and the WebView, and onActivityCreated then starts
 * observing the view model's LiveData. Each response hides the progress bar and shows the WebView.
 * On success it loads a URL built from the response; otherwise it shows a toast. The lookups must
 * run before any response arrives, because both views are lateinit.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import dynamic.school.student.mvvm.model.newadmission.NewAdmissionResponse

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.NewAdmissionViewModel

class NewAdmissionFragment : Fragment() {

  companion object {
    private val TITLE =  R.string.new_admission

    fun newInstance(): NewAdmissionFragment {
      return NewAdmissionFragment()
    }
    val title
      get() = TITLE
  }
  private lateinit var progressBar: ProgressBar
  private lateinit var webView: WebView
  /**
   * Created on first use and scoped to this fragment, so the same view model is kept across
   * configuration changes.
   */
  private val viewModel by lazy {
    ViewModelProviders.of(this)
      .get(NewAdmissionViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_new_admission, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    progressBar = view.findViewById(R.id.pb_new_admission)
    webView = view.findViewById(R.id.new_addmission_web_view)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    observeURL()
  }

  private fun observeURL() {
    // Tying the observer to the view lifecycle stops updates once the view is destroyed, and keeps
    // observers from piling up when the view is recreated.
    viewModel.getURL()
      .observe(this.viewLifecycleOwner, Observer { response ->
        progressBar.visibility = View.GONE
        webView.visibility = View.VISIBLE
        // The WebView is made visible before the check, so on failure it stays blank behind the
        // toast.
        if (response.isSuccess)
          displayInWebView(getURL(response = response))
        else
          Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT)
            .show()
      })
  }

  private fun getURL(response: NewAdmissionResponse): String {
    // The path is appended to responseMSG exactly as given, so a base that ends in a slash
    // produces a doubled slash.
    return response.responseMSG + "/Academic/Transaction/NewAdmission"
  }

  private fun displayInWebView(url: String) {
    val settings = webView.settings
    settings.javaScriptEnabled = true
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to an
    // external browser.
    webView.webViewClient = WebViewClient()
    webView.loadUrl(url)
  }
}
