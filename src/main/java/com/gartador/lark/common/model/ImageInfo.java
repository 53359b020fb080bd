/*
 * Holds one image's bytes and file name together with a type code. Four type constants, 1 to 4,
 * are provided, but nothing here checks the stored type against them.
 */
package com.gartador.lark.common.model;

public class ImageInfo {

	public static final int APP_IMAGE_TYPE = 1;
	public static final int FAVORITE_IMAGE_TYPE = 2;
	public static final int HEAD_IMAGE_TYPE = 3;
	public static final int NOTEBOOK_IMAGE_TYPE = 4;

	private int imageType;
	private String filename;
	/**
	 * The array is kept by reference; the constructor and the setter do not copy it.
	 */
	private byte[] image;

	public ImageInfo(int imageType, String filename, byte[] image) {
		this.imageType = imageType;
		this.filename = filename;
		this.image = image;
	}

	public String getFilename() {
		return filename;
	}

	public byte[] getImage() {
		return image;
	}

	public int getImageType() {
		return imageType;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

}
