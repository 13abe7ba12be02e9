package lib.image.processing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.image.R;
import lib.image.processing.filter.FilterItem;
import lib.image.processing.filter.FilterManager;
import lib.image.processing.paint.PaintManager;
import lib.image.processing.sticker.StickerListener;
import lib.image.processing.sticker.StickerManager;
import lib.image.processing.view.PhotoProcessingView;

import photofilter.FilterAdapter;

import helper.PhotoSaveHelper;

import photo.util.BitmapCache;
import photo.util.BitmapUtils;

/**
 * Editor screen for the single image Uri passed as intent data. Editor modes are filter, sticker
 * and paint. Only a successful save returns a result to the caller.
 */
public class PhotoProcessingActivity extends AppCompatActivity
   implements FilterAdapter.FilterClickListener, View.OnClickListener, Toolbar.OnMenuItemClickListener,
   PhotoSaveHelper.SaveListener, RadioGroup.OnCheckedChangeListener, BitmapUtils.SaveBitmapTask.SaveCallback,
   StickerListener.Listener {
    public static final String TAG = "PhotoProcessingActivity";

    private Uri imageUri;
    private PhotoProcessingView photoView;

    private boolean debugEnabled = false;
    private int savedFilterIndex;
    private int filterIndex;

    private StickerManager.StickerType stickerType = StickerManager.StickerType.ACCESSORY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An image Uri in the intent data is required. Without one the activity is finished.
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
            return;
        }
        imageUri = getIntent().getData();
        setContentView(R.layout.activity_photo_processing);
        setupViews();
    }

    /**
     * Releasing FilterManager also drops its singleton, so the next getInstance builds fresh
     * filters. The bitmap cache is cleared because it holds filtered bitmaps keyed only by filter
     * type.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FilterManager.getInstance().release();
        BitmapCache.getInstance().clear();
        if (photoView != null) {
            photoView.release();
        }
    }

    class NavigationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * position indexes the list built by getFiltersForUri. The choice stays uncommitted until
     * finishFilterEditing copies it to savedFilterIndex.
     */
    @Override
    public void onFilterItemClicked(View view, int position) {
        filterIndex = position;
        photoView.setImageFilterTypeIndex(position);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuPhotoProcessing_doneActionItem) {
            saveImage();
            return true;
        } else if (id == R.id.menuPhotoProcessingAction_okActionItem) {
            applyCurrentEditor();
            return true;
        }
        return false;
    }

    /**
     * The saved Uri goes back in the result intent. This is the only place RESULT_OK is set.
     */
    @Override
    public void onSaveBitmapFinished(Uri imageUri) {
        if (debugEnabled) {
            Log.d(TAG, "onPictureSaved uri " + imageUri.toString());
        }
        setResult(Activity.RESULT_OK, new Intent().setData(imageUri));
        finish();
    }

    /**
     * Reads laid-out positions of the toolbar and photo view, so it needs to run after layout. It
     * runs on every focus change, both gained and lost.
     */
    @Override
    public void onWindowFocusChanged(boolean isFocus) {
        adjustControllerHeight();
    }

    @Override
    public void onStickerPanelHidden() {
        this.hideStickerContent();
    }

    @Override
    public void setPreviousButtonEnabled(boolean enabled) {
        View previousImageButton = findViewById(R.id.photoProcessing_previousImageButton);
        previousImageButton.setAlpha(enabled ? 1.0f : 0.3f);

        View.OnClickListener previousClickListener = null;
        if (enabled) {
            previousClickListener = this;
        }
        previousImageButton.setOnClickListener(previousClickListener);
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        View nextImageButton = findViewById(R.id.photoProcessing_nextImageButton);
        nextImageButton.setAlpha(enabled ? 1.0f : 0.3f);
        nextImageButton.setOnClickListener(enabled ? this : null);
    }

    /**
     * Back asks to confirm leaving only in NONE or FILTER mode. In sticker or paint mode it
     * discards the current edit instead.
     */
    @Override
    public void onBackPressed() {
        switch (photoView.getEditorType()) {
            case NONE:
            case FILTER:
                showExitDialog();
                break;
            case STICKER:
                cancelStickerEditing();
                break;
            case PAINT:
                cancelPaintEditing();
                break;
        }
    }

    /**
     * Only the paint size group is handled. The same size buttons also reach onClick, and both
     * routes call the same setters.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        if (radioGroup.getId() == R.id.photoProcessing_bottomPaintSizeRadioGroup) {
            if (id == R.id.photoProcessing_bottomPaintTinySizeButton) {
                setTinyBrush();
            } else if (id == R.id.photoProcessing_bottomPaintSmallSizeButton) {
                setSmallBrush();
            } else if (id == R.id.photoProcessing_bottomPaintMediumSizeButton) {
                setMediumBrush();
            } else if (id == R.id.photoProcessing_bottomPaintLargeSizeButton) {
                setLargeBrush();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.photoProcessing_bottomMenuFilterButton) {
            enterFilterMode();
        } else if (id == R.id.photoProcessing_bottomMenuStickerButton) {
            enterStickerMode();
        } else if (id == R.id.photoProcessing_bottomMenuPaintButton) {
            enterPaintMode();
        } else if (id == R.id.photoProcessing_previousImageButton) {
            showPreviousImage();
        } else if (id == R.id.photoProcessing_nextImageButton) {
            showNextImage();
        } else if (id == R.id.photoProcessing_bottomPaintEditButton) {
            selectBlurBrush();
        } else if (id == R.id.photoProcessing_bottomPaintDeleteButton) {
            selectEraser();
        } else if (id == R.id.photoProcessing_bottomPaintTinySizeButton) {
            setTinyBrush();
        } else if (id == R.id.photoProcessing_bottomPaintSmallSizeButton) {
            setSmallBrush();
        } else if (id == R.id.photoProcessing_bottomPaintMediumSizeButton) {
            setMediumBrush();
        } else if (id == R.id.photoProcessing_bottomPaintLargeSizeButton) {
            setLargeBrush();
        }
    }

    private List<FilterItem> getFilters() {
        return FilterManager.getInstance().getFiltersForUri(this, imageUri);
    }

    private void hideStickerContent() {
        findViewById(R.id.photoProcessing_bottomStickerContentRecyclerView).setVisibility(View.GONE);
    }

    private void setupViews() {
        setupToolbar();
        setupPhotoView();
        setupFilterList();
        int[] clickableIds = {R.id.photoProcessing_bottomMenuFilterButton, R.id.photoProcessing_bottomMenuStickerButton,
                R.id.photoProcessing_bottomMenuPaintButton, R.id.photoProcessing_bottomPaintEditButton,
                R.id.photoProcessing_bottomPaintDeleteButton, R.id.photoProcessing_bottomPaintTinySizeButton,
                R.id.photoProcessing_bottomPaintSmallSizeButton, R.id.photoProcessing_bottomPaintMediumSizeButton,
                R.id.photoProcessing_bottomPaintLargeSizeButton};
        for (int id : clickableIds) {
            findViewById(id).setOnClickListener(this);
        }
        ((RadioGroup) findViewById(R.id.photoProcessing_bottomPaintSizeRadioGroup)).setOnCheckedChangeListener(this);
    }

    private void setupFilterList() {
        RecyclerView filterRecyclerView = findViewById(R.id.photoProcessing_bottomFilterRecyclerView);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(new FilterAdapter(getFilters(), this));
    }

    private void setupPhotoView() {
        photoView = findViewById(R.id.photoProcessing_photoProcessingView);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) photoView.getLayoutParams();
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // Makes the photo view square: screen width minus 16dp. For example, 1080 px at density 3
        // gives 1080 - 48 = 1032 px per side.
        layoutParams.height = layoutParams.width = (int) (size.x - getResources().getDisplayMetrics().density * 16);
        photoView.setLayoutParams(layoutParams);
        photoView.setImageUri(imageUri);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.photoProcessing_toolbar);
        toolbar.inflateMenu(R.menu.menu_photo_processing);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_return);
        toolbar.setNavigationOnClickListener(new NavigationClickListener());
        toolbar.setOnMenuItemClickListener(this);
    }

    private void finishFilterEditing() {
        photoView.applyEditing();
        // Commits the filter chosen while in filter mode.
        savedFilterIndex = filterIndex;
        findViewById(R.id.photoProcessing_bottomFilterView).setVisibility(View.GONE);
        findViewById(R.id.photoProcessing_bottomMenuView).setVisibility(View.VISIBLE);
        findViewById(R.id.photoProcessing_actionControllerView).setVisibility(View.VISIBLE);
    }

    private void finishPaintEditing() {
        photoView.applyEditing();
        findViewById(R.id.photoProcessing_bottomPaintView).setVisibility(View.GONE);
        findViewById(R.id.photoProcessing_bottomMenuView).setVisibility(View.VISIBLE);
        findViewById(R.id.photoProcessing_actionControllerView).setVisibility(View.VISIBLE);
    }

    private void cancelPaintEditing() {
        photoView.cancelEditing();
        findViewById(R.id.photoProcessing_bottomPaintView).setVisibility(View.GONE);
        findViewById(R.id.photoProcessing_bottomMenuView).setVisibility(View.VISIBLE);
        findViewById(R.id.photoProcessing_actionControllerView).setVisibility(View.VISIBLE);
    }

    private void finishStickerEditing() {
        photoView.applyEditing();
        hideStickerContent();
        findViewById(R.id.photoProcessing_bottomStickerView).setVisibility(View.GONE);
        findViewById(R.id.photoProcessing_bottomMenuView).setVisibility(View.VISIBLE);
        findViewById(R.id.photoProcessing_actionControllerView).setVisibility(View.VISIBLE);
    }

    private void cancelStickerEditing() {
        photoView.cancelEditing();
        hideStickerContent();
        findViewById(R.id.photoProcessing_bottomStickerView).setVisibility(View.GONE);
        findViewById(R.id.photoProcessing_bottomMenuView).setVisibility(View.VISIBLE);
        findViewById(R.id.photoProcessing_actionControllerView).setVisibility(View.VISIBLE);
    }

    private void enterFilterMode() {
        photoView.setEditorType(PhotoProcessingView.EditorType.FILTER);
        findViewById(R.id.photoProcessing_bottomFilterView).setVisibility(View.VISIBLE);
        findViewById(R.id.photoProcessing_bottomMenuView).setVisibility(View.GONE);
        findViewById(R.id.photoProcessing_actionControllerView).setVisibility(View.GONE);
    }

    private void enterPaintMode() {
        photoView.setEditorType(PhotoProcessingView.EditorType.PAINT);
        findViewById(R.id.photoProcessing_bottomPaintView).setVisibility(View.VISIBLE);
        findViewById(R.id.photoProcessing_bottomMenuView).setVisibility(View.GONE);
        findViewById(R.id.photoProcessing_actionControllerView).setVisibility(View.GONE);
    }

    private void enterStickerMode() {
        photoView.setEditorType(PhotoProcessingView.EditorType.STICKER);
        findViewById(R.id.photoProcessing_bottomStickerView).setVisibility(View.VISIBLE);
        findViewById(R.id.photoProcessing_bottomMenuView).setVisibility(View.GONE);
        findViewById(R.id.photoProcessing_actionControllerView).setVisibility(View.GONE);
    }

    /**
     * reqWidth and reqHeight default to 0 when the caller did not pass them. They are handed to
     * getResultBitmap unchanged.
     */
    private void saveImage() {
        int reqWidth = getIntent().getIntExtra("reqWidth", 0);
        int reqHeight = getIntent().getIntExtra("reqHeight", 0);

        Bitmap savedBitmap = photoView.getResultBitmap(reqWidth, reqHeight);

        String saveFolderName = getIntent().getStringExtra("saveFolderName");
        String saveFileName = getIntent().getStringExtra("saveFileName");
        String defaultFolderName = "SweetRing";
        // When no file name is given, the current time in milliseconds makes the name, so each
        // save gets a new file.
        String defaultFileName = System.currentTimeMillis() + ".jpg";

        BitmapUtils.saveBitmap(this, savedBitmap, saveFolderName==null ? defaultFolderName : saveFolderName,
                saveFileName==null ? defaultFileName : saveFileName, this, false);
    }

    /**
     * In NONE mode there is no editor to apply, so nothing happens.
     */
    private void applyCurrentEditor() {
        switch (photoView.getEditorType()) {
            case FILTER:
                finishFilterEditing();
                break;
            case STICKER:
                finishStickerEditing();
                break;
            case PAINT:
                finishPaintEditing();
                break;
        }
    }

    /**
     * The two paint buttons keep opposite selected states, mirroring the chosen paint style.
     */
    private void selectEraser() {
        findViewById(R.id.photoProcessing_bottomPaintEditButton).setSelected(false);
        findViewById(R.id.photoProcessing_bottomPaintDeleteButton).setSelected(true);
        photoView.setPaintStyle(PaintManager.PaintStyle.ERASER);
    }

    private void selectBlurBrush() {
        findViewById(R.id.photoProcessing_bottomPaintEditButton).setSelected(true);
        findViewById(R.id.photoProcessing_bottomPaintDeleteButton).setSelected(false);
        photoView.setPaintStyle(PaintManager.PaintStyle.BLUR);
    }

    private void setLargeBrush() {
        photoView.setPaintSize(PaintManager.PaintSize.LARGE);
    }

    private void setMediumBrush() {
        photoView.setPaintSize(PaintManager.PaintSize.MEDIUM);
    }

    private void setSmallBrush() {
        photoView.setPaintSize(PaintManager.PaintSize.SMALL);
    }

    private void setTinyBrush() {
        photoView.setPaintSize(PaintManager.PaintSize.TINY);
    }

    private void showNextImage() {
        photoView.showNext();
    }

    private void showPreviousImage() {
        photoView.showPrevious();
    }

    private void adjustControllerHeight() {
        LinearLayout actionController = findViewById(R.id.photoProcessing_actionControllerView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) actionController.getLayoutParams();

        Toolbar toolbar = findViewById(R.id.photoProcessing_toolbar);
        // Bottom edge of the toolbar. The controller fills the gap between it and the top of the
        // photo view. For example, toolbar y 0 and height 168 with photo y 400 gives a height of
        // 232.
        int topMargin = (int) toolbar.getY() + toolbar.getHeight();

        layoutParams.height = (int) photoView.getY() - topMargin;
        actionController.setLayoutParams(layoutParams);
    }

    /**
     * The dialog can be dismissed. Confirming finishes without setting a result, so the caller
     * sees RESULT_CANCELED.
     */
    private void showExitDialog() {
        ContextThemeWrapper mCtw = new ContextThemeWrapper(this, R.style.IpairDialogStyle);
        new AlertDialog.Builder(mCtw)
                .setCancelable(true)
                .setMessage(getString(R.string.wetouchV2_string00000141))
                .setTitle(getString(R.string.wetouchV2_string00000129))
                .setPositiveButton(getString(R.string.wetouchV2_string00000041), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                                    PhotoProcessingActivity.this.finish();
                    }
                })
                .setNegativeButton(getString(R.string.wetouchV2_string00000038), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                    }
                })
                .show();
    }
}
