/*
 * Plain holder for one image folder: its display name, its images and a running image count.
 */
package cn.zalvovo.joker.entity;

import java.util.List;

public class ImageBucket {	 
	public int count = 0;	 
	public String name;	 
	public List<ImageItem> images;	 
}
