package com.rockerhieu.emojicons.emoji;

import com.privaria.utils.VeeUtils;

public class VeeStickers {

	/**
	 * Stays null until reloadData() runs. velvoVexStickers() returns a fresh array without updating
	 * it.
	 */
	public static VeeStickersEmojicon[] DATA = null;

	public static void reloadData(){
		DATA =  VeeUtils.velvoVexStickers(VeeUtils.getStickerFiles());
	}

	public static VeeStickersEmojicon[] velvoVexStickers(){
		return VeeUtils.velvoVexStickers(VeeUtils.getStickerFiles());
	}

	public static VeeStickersEmojicon[] velvoVexDynamicTextStickers(){
		return VeeUtils.velvoVexStickers(VeeUtils.getTextStickerFiles());
	}
}
