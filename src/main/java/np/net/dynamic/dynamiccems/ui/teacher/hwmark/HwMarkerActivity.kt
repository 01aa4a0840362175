/*
 * Shows a homework image loaded from the url in the intent and lets the teacher mark it with
 * pencil, highlighter or eraser tools. Each tool tap reads the current settings from the shared
 * HwCheckerBindUi and pushes them to the MarkImageView. The colour picker writes an opaque pencil
 * colour and a translucent highlighter colour into those settings. A property callback forwards
 * each size change to the image.
 */
package np.net.dynamic.dynamiccems.ui.teacher.hwmark

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable

import coil.load
import coil.request.CachePolicy
import coil.size.Scale

import com.github.dhaval2404.colorpicker.ColorPickerDialog

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.databinding.ActivityHwMarkerBinding

import timber.log.Timber

class HwMarkerActivity : AppCompatActivity() {


    private lateinit var mBinding: ActivityHwMarkerBinding
    private lateinit var pencil: ImageView
    private lateinit var highlighter: ImageView
    private lateinit var eraser: ImageView

    private lateinit var image: MarkImageView
    val ui = HwCheckerBindUi()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_hw_marker)
        mBinding.bUi = ui
        setContentView(mBinding.root)
        val url = intent.getStringExtra("KEY.url")

        Timber.d("We have this : $url")


        image = findViewById(R.id.home_work_img)

        image.load(url) {
            crossfade(750)
            scale(Scale.FIT)
            diskCachePolicy(CachePolicy.ENABLED)
        }

        pencil = findViewById(R.id.pencil)
        pencil.setOnClickListener {
            image.enableHighlighter()
            // Pencil colour is only applied here, so a newly picked colour reaches the pencil on
            // its next tap.
            image.enablePencil(ui.pencilSize, ui.pencilColor)
        }

        highlighter = findViewById(R.id.h_lighter)
        highlighter.setOnClickListener {
            image.setSize(ui.size)
            image.setColor(ui.highlighterColor)
            image.enableHighlighter()
        }

        eraser = findViewById(R.id.eraser)
        eraser.setOnClickListener {
            // The eraser shares ui.size with the highlighter, while the pencil uses its own
            // pencilSize.
            image.setSize(ui.size)
            image.enableEraser()

        }

        mBinding.colorPicker.setOnClickListener {
            ColorPickerDialog.Builder(this)
                .setColorListener { _, colorHex ->
                    ui.pencilColor = Color.parseColor(colorHex)
                    // same colour with a translucent alpha for the highlighter
                    val hol = "#" + colorHex.replace("#", "33")
                    ui.highlighterColor = Color.parseColor(hol)
                    // The highlighter colour is pushed to the image at once, without waiting for a
                    // tool tap.
                    image.setColor(ui.highlighterColor)
                    Timber.d("we have $hol")
                }
                .show()
        }

        // Applies every later size change to the image, so a new size takes effect without tapping
        // a tool again.
        ui.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

                // data-binding id of the bindable "size" property
                if (propertyId == 3) {
                    image.setSize(ui.size)
                }

            }

        })

    }

}
