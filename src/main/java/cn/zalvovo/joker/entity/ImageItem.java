/*
 * Serializable record of one image's ids, file and thumbnail paths, plus a selection flag.
 */
package cn.zalvovo.joker.entity;

import java.io.Serializable;

/**
 * 描述系统中选中的某个图片的关键信息
 */
public class ImageItem implements Serializable{
	public String bucketId;
	public String id;	
	public String thumbnailPath;	
	public String filePath;
	public boolean selected = false;
}
