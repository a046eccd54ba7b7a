/*
 * Value holder pairing a text area rectangle with its full text and whether that text was
 * shortened.
 */
package com.galvevo.parrotcage.util;

import java.awt.Rectangle;

public class FavoriteItemRenderInfo {
	public Rectangle textArea;
	public boolean textWasTrimmed;
	public String fullText;
	
	public FavoriteItemRenderInfo(Rectangle area, boolean wasTrimmed, String text) {
		this.textArea = area;
		this.textWasTrimmed = wasTrimmed;
		this.fullText = text;
	}
}
