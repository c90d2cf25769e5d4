/*
 * Holds the entered text in a public, mutable field.
 */
package com.dream.villa.pip.camera.canvastext;

/**
 * One text as the user entered it.
 */
public class TextData {
	public String message;

	public TextData(String message) {
		this.message = message;
	}
}
