package com.privofen.moudle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import com.privofen.android.MainActivity;
import com.privofen.android.R;
import com.privofen.function.RareFunction;
import com.privofen.record.Error_log;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class IpartImageCenterV2 {

	public static IpartImageCenterV2 instance = null ;

	static DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).showImageOnLoading(null).showImageForEmptyUri(null).showImageOnFail(null).cacheInMemory(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).cacheOnDisk(true).build();
	static DisplayImageOptions FullImageOpition = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();

	static ImageLoader imageLoader = ImageLoader.getInstance();
	
	/** 取得IpartImageCenterV2實體物件 */
	public static IpartImageCenterV2 getInstance(Context ctx) {
		// Lazy singleton with no locking; it is meant for the main thread.
		if( instance == null) {
			instance = new IpartImageCenterV2(ctx);
		}
		return instance;
	}

	/** 建構編 */
	public IpartImageCenterV2(Context ctx) {
		try {
			imageLoader.init(ImageLoaderConfiguration.createDefault(ctx));
		} catch (Exception e) {
			Error_log.send_NoticeReport(3840, "Exception", e.toString());
			// If init fails, the singleton is retried with the main activity's context.
			if ( MainActivity.getMain() != null ) {
				getInstance(MainActivity.getMain());
				return;
			}
		}

		try {
			File sd = imageLoader.getDiskCache().getDirectory();  
		    // The disk cache is cleared when it exceeds 1/50 of the free space (about 20 MB at 1
		    // GB free) or 50 MB (52,428,800 bytes).
		    if(getFolderSize(sd) > (sd.getFreeSpace()/50) || getFolderSize(sd)>50*1024*1024){
		          RareFunction.debug("clear", "cache clear");
		          imageLoader.clearDiskCache();
		    }
		} catch (Exception e) {
			Error_log.send_NoticeReport(3840, "Exception", e.toString());
		}
	}

    /** 取得指定路徑檔案容量 */ 
    public  long getFolderSize(File file){ 
    	
    	RareFunction.debug("UIL cache path:" + imageLoader.getDiskCache().getDirectory());
    	
        long size = 0; 
        File[] fileList = file.listFiles(); 
        // listFiles() returns null on a non-directory; the outer try in the constructor catches
        // that.
        for (int i = 0; i < fileList.length; i++){ 
            // 如果下面還有檔案  
            if (fileList[i].isFile()){ 
                size = size + fileList[i].length(); 
            }else{ 
                size = size + getFolderSize(fileList[i]); 
            } 
        } 
        
        return size; 
    }	
	
	/** 直接透過本地端的CACHE邊取得圖片 */
    public static void LoaderByCache_Rect(String path, ImageView iv) {
    	try { 
    		imageLoader.displayImage(path, iv, options);
    	} catch ( Exception ex ) { 
    		Error_log.send_NoticeReport(3840, "Exception", ex.toString());
    		if ( MainActivity.getMain() != null ) {
    			getInstance(MainActivity.getMain());
    		}
    	}    	
    }
    
    /** 取得圖片並且自動裁切/縮放到指定大小置中 */
	public static void LoaderByInterest(String path, final ImageView iv, final float h, final float w) {
		try { 
			imageLoader.displayImage(path, iv,  options, new ImageLoadingListener(){
				@Override
				public void onLoadingCancelled(String s, View view) {
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					try {
						
						float bitmapHeight = (float) bitmap.getHeight();
						float bitmapWidth = (float) bitmap.getWidth();
						
						float scaleW = w / bitmapWidth;
						float scaleH = h / bitmapHeight;

						// The larger scale makes the image cover the whole target; the overflow is
						// split evenly and cropped. For example, 200x100 into 100x100: r=1,
						// left=-50.
						float r = Math.max(scaleW, scaleH);
						
						float positionX = w - (r * bitmapWidth);
						float positionY = h - (r * bitmapHeight);
						
						RectF destRect = new RectF(positionX / 2, positionY / 2, positionX / 2 + r * bitmapWidth, positionY / 2 + r * bitmapHeight);
						
						// RGB_565 drops alpha and halves memory compared to ARGB_8888.
						Bitmap output = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.RGB_565);
						final Canvas canvas = new Canvas(output);
						canvas.drawBitmap(bitmap, null, destRect, null);
						
						iv.setImageBitmap(output);
						
						// The source is recycled after drawing only when the loader does not
						// keep it in the memory cache.
						if (!options.isCacheInMemory()) {
							bitmap.recycle();
						}
						
					} catch ( Exception e) {
						e.printStackTrace();
					}
					
				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingStarted(String s, View view) {
				}
				
			});
		} catch ( Exception ex ) { 
			Error_log.send_NoticeReport(3840, "Exception", ex.toString());
			if ( MainActivity.getMain() != null ) {
				getInstance(MainActivity.getMain());
			}
		}
	}
	
	/** 預設以原圖比率下待到最大 */
	public static void FullScreenLoader(String imgUrl, final ImageView iv) {
		// Centered while loading, fit-center on success, and a placeholder with center-crop on
		// failure.
		imageLoader.displayImage(imgUrl, iv, FullImageOpition, new SimpleImageLoadingListener(){
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				iv.setScaleType(ImageView.ScaleType.CENTER);
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				iv.setImageResource(R.drawable.photo_nophotobg_1);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}			
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
		});
	}
	
	public static Bitmap getBitmap(Context ctx, String url) {
		int sizeInDp = 96;
		// Density is truncated to an int: 1.5 gives 96 px, 3.0 gives 288 px.
		int scale = (int)ctx.getResources().getDisplayMetrics().density;
		int sizeInPixels = sizeInDp*scale;
		ImageSize targetSize = new ImageSize(sizeInPixels, sizeInPixels);
		return imageLoader.loadImageSync(url, targetSize);
	}
	
}
