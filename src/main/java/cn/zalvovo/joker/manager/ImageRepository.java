/*
 * Scans external MediaStore images, groups them into ImageBucket folders and keeps each image's
 * selection state between calls. getInstance returns one lazily created instance. init must run
 * before getBuckets, because loading queries through the stored ContentResolver. loadBuckets first
 * fills thumbnailPaths from the thumbnail table, then walks the image table, creating one bucket
 * per BUCKET_ID and attaching each image's thumbnail path by its id. toggleSelect and
 * clearSelection change the selected flags on the same cached items that getBuckets hands out.
 */
package cn.zalvovo.joker.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.zalvovo.joker.entity.ImageBucket;
import cn.zalvovo.joker.entity.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageRepository {

	final String tag = getClass().getSimpleName(); 
	Context context; 
	ContentResolver resolver; 
    /**
     * Maps an image id, as a decimal string, to its thumbnail path; string keys let it match the
     * _id string read from the image table.
     */
    HashMap<String, String> thumbnailPaths = new HashMap<String, String>(); 
    List<HashMap<String, String>> thumbnailRows = new ArrayList<HashMap<String, String>>(); 
	
	private static ImageRepository instance; 
    /**
     * Buckets keyed by BUCKET_ID; loaded records that this map has been filled at least once.
     */
    HashMap<String, ImageBucket> bucketsById = new HashMap<String, ImageBucket>(); 
    boolean loaded = false; 
    
    private ImageRepository() { } 
    /**
     * Created on the first call; every later call returns the same instance together with its
     * cached buckets and selections.
     */
    public static ImageRepository getInstance() { 
    	if (instance == null) { 
    		instance = new ImageRepository(); 
    	} 
    	return instance; 
    }
    
    /**
     * 以图片 id 为键缓存缩略图路径
     * @param cursor
     */
    private void loadThumbnails(Cursor cursor) { 
		// An empty cursor leaves the map unchanged. If an image has several thumbnail rows, the
		// path from the last row read wins.
		if (cursor.moveToFirst()) {
			final int _idColumn = cursor.getColumnIndex("_id");
			final int imageIdColumn = cursor.getColumnIndex("image_id");
			final int dataColumn = cursor.getColumnIndex("_data");
			do {
				cursor.getInt(_idColumn);
				int imageId = cursor.getInt(imageIdColumn);
				String path = cursor.getString(dataColumn);
				// "" + imageId turns, for example, 42 into "42", the same form as the _id string
				// read in loadBuckets.
				thumbnailPaths.put("" + imageId, path);
			} while (cursor.moveToNext());
		}
    }
    
    private void queryThumbnails() { 
		String[] thumbnailProjection = { 
				MediaStore.Images.Thumbnails._ID, 
				MediaStore.Images.Thumbnails.IMAGE_ID, 
				MediaStore.Images.Thumbnails.DATA
				}; 
		Cursor cursor = resolver.query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection, 
				null,  null, null); 
		loadThumbnails(cursor); 
		cursor.close();
    } 
	
    public List<ImageBucket> getBuckets(boolean refresh) { 
		// This amounts to refresh || !loaded, so images added since the last load only appear
		// after a call with refresh true.
		if (refresh || (!refresh && !loaded)) { 
			// The buckets are emptied first, so a refresh does not append the same images again.
			bucketsById.clear();
			loadBuckets(); 
		} 
		// A new list comes back on each call, but it holds the cached buckets, so selection
		// changes show through it. Its order follows HashMap iteration and is unspecified.
		List<ImageBucket> result = new ArrayList<ImageBucket>(); 
		for (Map.Entry<String, ImageBucket> entry : bucketsById.entrySet()) { 
		    result.add(entry.getValue()); 
		} 
    	return result; 
    } 
	
    public void init(Context context) {
		// Only the first context is kept; later calls are ignored, so queries keep using the
		// resolver from that first context.
		if (this.context == null) { 
			this.context = context;    
			resolver = context.getContentResolver(); 
		} 
	}
    
    public void toggleSelect(String bucketId, String imageId) {
		// Flips the selected flag of each image in the bucket whose id matches; bucketId has to
		// name a bucket already loaded.
		for (int i = 0; i < bucketsById.get(bucketId).images.size(); i++) { 
			String anImageId = bucketsById.get(bucketId).images.get(i).id; 
			if (anImageId.equals(imageId)) { 
				bucketsById.get(bucketId).images.get(i).selected = !bucketsById.get(bucketId).images.get(i).selected; 
			} 
		} 
	}
    
    void loadBuckets() { 
    	long t0 = System.currentTimeMillis(); 
    	
    	queryThumbnails();
    	
		String[] projection = {  
		MediaStore.Images.Media._ID, 
		MediaStore.Images.Media.BUCKET_ID, 
		MediaStore.Images.Media.PICASA_ID, 
		MediaStore.Images.Media.DATA, 
		MediaStore.Images.Media.DISPLAY_NAME, 
		MediaStore.Images.Media.TITLE, 
		MediaStore.Images.Media.SIZE, 
		MediaStore.Images.Media.BUCKET_DISPLAY_NAME
		}; 
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,  
		null, null); 
		if (cursor.moveToFirst()) { 
			int photoIDIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID); 
			int photoPathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
			int photoNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME); 
			int photoTitleIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);   
			int photoSizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);  
			
			int bucketDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);   
			int bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);  
			int picasaIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.PICASA_ID);   
			int totalNumCount = cursor.getCount(); 
			do { 
				String _id = cursor.getString(photoIDIndex); 
				String name = cursor.getString(photoNameIndex);  
				String path = cursor.getString(photoPathIndex);  
				String title = cursor.getString(photoTitleIndex); 		
				String size = cursor.getString(photoSizeIndex); 
				String bucketName = cursor.getString(bucketDisplayNameIndex); 
				String bucketId = cursor.getString(bucketIdIndex); 
				String picasaId = cursor.getString(picasaIdIndex); 

				// A bucket is created for the first image with a new BUCKET_ID and takes that
				// row's display name. count then grows by one per image, so it stays equal to
				// images.size().
				ImageBucket bucket = bucketsById.get(bucketId);
				if (bucket == null) { 
					bucket = new ImageBucket();
					bucketsById.put(bucketId, bucket); 
					bucket.images = new ArrayList<ImageItem>();
					bucket.name = bucketName; 
				} 
				bucket.count++;
				ImageItem imageItem = new ImageItem(); 
				imageItem.id = _id; 
				imageItem.filePath = path;  
				// An image without a thumbnail row gets a null thumbnailPath.
				imageItem.thumbnailPath = thumbnailPaths.get(_id);
				imageItem.bucketId = bucketId; 
				bucket.images.add(imageItem);
			} while (cursor.moveToNext()); 
		} 
		cursor.close();
	
		for (Map.Entry<String, ImageBucket> entry : bucketsById.entrySet()) { 
		    ImageBucket bucket = entry.getValue(); 
		    for (int i = 0; i < bucket.images.size(); i++) { 
		    	ImageItem item = bucket.images.get(i); 
		    } 
		} 
		// Set only after both queries finish, so a later getBuckets(false) reuses this result.
		loaded = true;  
		long t1 = System.currentTimeMillis(); 
    } 
    
    public void clearSelection() { 
    	// Copies the buckets into a list, then resets every image's flag to false.
    	ArrayList<ImageBucket> buckets = new ArrayList<ImageBucket>();
        for (ImageBucket bucket : bucketsById.values()) { 
        	buckets.add(bucket);  
        } 
    	for (ImageBucket bucket : buckets) { 
    		for (ImageItem image : bucket.images) { 
    			image.selected = false; 
    		} 
    	} 
    } 
    
}
