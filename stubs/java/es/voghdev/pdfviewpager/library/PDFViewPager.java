// Stand-in for pdfviewpager's PDFViewPager: a ViewPager with one ImageView per page of a local PDF, drawn by PdfRenderer.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;

public class PDFViewPager extends ViewPager {
    private PdfRenderer renderer;

    /** A file that cannot be read as a PDF gives a pager with no pages. */
    public PDFViewPager(Context context, String pdfPath) {
        super(context);
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException e) {
            renderer = null;
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return renderer == null ? 0 : renderer.getPageCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A plain ImageView here gives no pinch zoom, unlike the library, which shows each
                // page in a zoomable view.
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(render(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** The page at the screen's density (PDF sizes are in 1/72 inch) on white. */
    private Bitmap render(int index) {
        PdfRenderer.Page page = renderer.openPage(index);
        float scale = getResources().getDisplayMetrics().densityDpi / 72f;
        Bitmap bitmap = Bitmap.createBitmap(Math.round(page.getWidth() * scale), Math.round(page.getHeight() * scale), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This stub closes the renderer when the pager is detached, whereas with the library the
        // app must close the pager's adapter itself.
        if (renderer != null) renderer.close();
        renderer = null;
    }
}
