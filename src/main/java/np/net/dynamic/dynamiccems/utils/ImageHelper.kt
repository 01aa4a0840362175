/*
 * Shrinks an image file in place. resize decodes it off the main thread, scales it with
 * resizeBitmap so its longer side is at most 1000 pixels, and writes it as JPEG at quality 90 to a
 * same-named file in the app cache. It then copies that file over the original and deletes the
 * temporary copy. The work runs in a standalone scope built from errorHandler, so failures are
 * logged there instead of reaching the caller, and resize returns before the file is rewritten.
 */
package np.net.dynamic.dynamiccems.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class ImageHelper{

    private val errorHandler = ImageHelperErrorHandler(CoroutineExceptionHandler.Key)

    fun resize(context : Context, imagePath: String) {
        Timber.d(" image is located at : ${imagePath}")

        CoroutineScope(errorHandler).launch {
            withContext(Dispatchers.IO){
                val original = File(imagePath)
                val originalSize = original.length()
                Timber.d("image size before ${original.length()}")

                val tempImg = original.name
                val cache = context.cacheDir
                val compressedImage = File(cache, tempImg)
                val fileOutputStream = FileOutputStream(compressedImage)
                try {
                    // If the file cannot be decoded, the null result fails this non-null
                    // declaration and throws; the stream still closes and the original is left
                    // untouched.
                    val bitmap: Bitmap = BitmapFactory.decodeFile(original.absolutePath)
                    resizeBitmap(bitmap, 1000).compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
                    fileOutputStream.flush()
                } finally {
                    fileOutputStream.close()
                }

                // The overwrite happens only after the stream is closed, so the copy reads the
                // complete JPEG.
                compressedImage.copyTo(original, true)
                compressedImage.delete()

                val reducedSiie = original.length()
                getReductionPercentage(originalSize, reducedSiie)
                Timber.d("image size after ${original.length()}")

            }
            withContext(Dispatchers.Main) {

            }
        }
    }

    internal fun resizeBitmap(source: Bitmap , maxLength: Int) : Bitmap {
        Timber.d("resizing image : tot ${maxLength}")
        return try {
            // Square images take this branch too. Scaling keeps the aspect ratio and truncates the
            // short side, so 1500x2000 gives ratio 0.75 and 750x1000.
            if (source.height >= source.width) {
                return when {
                    source.height <= maxLength -> {
                        source
                    }
                    else -> {

                        val aspectRatio = source.width.toDouble() / source.height.toDouble()
                        val targetWidth = (maxLength * aspectRatio).toInt()
                        val result = Bitmap.createScaledBitmap(source, targetWidth, maxLength, false)
                        result
                    }
                }
            } else {
                return when {

                    source.width <= maxLength -> {
                        source
                    }
                    else -> {
                        // For 3000x2000 the ratio is 0.666…, giving 1000x666; filtering is off, so
                        // pixels are sampled without smoothing.
                        val aspectRatio = source.height.toDouble() / source.width.toDouble()
                        val targetHeight = (maxLength * aspectRatio).toInt()
                        val result = Bitmap.createScaledBitmap(source, maxLength, targetHeight, false)
                        result
                    }
                }
            }
        }catch (e:Exception){
            // Any failure while scaling falls back to the unscaled source.
            Timber.d("there was an exception ${e.localizedMessage}")
            source
        }
    }

    internal fun getReductionPercentage(originalSize: Long, reducedSize : Long){
        // Size after as a percentage of size before: going from 2,000,000 to 500,000 bytes gives
        // 25, and a zero originalSize yields Infinity or NaN rather than throwing.
        val diff = (reducedSize.toFloat() / originalSize.toFloat()) * 100F
        Timber.d("we have $diff reduction.")
    }
}
