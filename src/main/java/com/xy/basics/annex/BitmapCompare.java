/*
 * Measures how alike two bitmaps of equal size are by reading them one row at a time and classing
 * each ARGB pixel as zero or nonzero. Positions that are zero in both images are ignored. The
 * result is the share of the remaining positions that are nonzero in both, or -1 when the sizes
 * differ. The tallies live in static fields of Count, which similarity clears through reset before
 * it scans.
 */
package com.xy.basics.annex;

import android.graphics.Bitmap;
import android.util.Log;

public class BitmapCompare {
	//尺寸认为不同话
	private static final float DIFFERENT_SIZE=-1F;
	//结果所取位数常量 
	private static final float RESULT_FORMAT=0F;
	/**
	 * 获取位图的相似值
	 * */
	public static float similarity(Bitmap bm1,Bitmap bm2){
		int bm1Width=bm1.getWidth();
		int bm2Width=bm2.getWidth();
		int bm1Height=bm1.getHeight();
		
		Log.d("***bm1.getWidth",String.valueOf(bm1.getWidth()));
		Log.d("***bm2.getWidth",String.valueOf(bm2.getWidth()));
		Log.d("***bm1.getHeight",String.valueOf(bm1.getHeight()));
		Log.d("***bm2.getHeight",String.valueOf(bm2.getHeight()));
		
		// Size is checked before any pixel is read, so mismatched bitmaps return -1 without a
		// scan.
		if(bm1Height!=bm2.getHeight()||bm1Width!=bm2Width){
			return DIFFERENT_SIZE;
		}else {
			int[] bm1Pix=new int[bm1Width];
			int[] bm2Pix=new int[bm2Width];
			//重置计数器
			reset();
			for (int i = 0; i < bm1Height; i++) {
				bm1.getPixels(bm1Pix, 0, bm1Width, 0, i, bm1Width, 1);
				bm2.getPixels(bm2Pix, 0, bm2Width, 0, i, bm2Width, 1);
				comparePixels(bm1Pix, bm2Pix, bm1Width);
			}
			if (Count.totalCount==0) {//保证分母不为0，因该也不会为0
				return 0.0F;
			}else {
				// For example, 10 positions with a nonzero pixel in either image, 7 of them
				// nonzero in both, give 0.7.
				return (float) (Count.matchCount*1.0/Count.totalCount*1.0);
			}
		}
	}
	
	/**
	 * 私有函数 
	 * 对比两个int像素值的每个像素的01值 
	 * */
	private static void comparePixels(int[] bm1,int[] bm2,int pixLength){
		for (int i = 0; i < pixLength; i++) {
			// Only a pixel value of exactly 0 (fully transparent black) counts as empty; opaque
			// black is nonzero.
			if(bm1[i]==0&&bm2[i]==0){
				continue;
			}else{
				if (bm1[i]!=0) {
					bm1[i]=1;
				}
				if (bm2[i]!=0) {
					bm2[i]=1;
				}
				if (bm1[i]==bm2[i]) {
					Count.matchCount++;
				}
				Count.totalCount++;
			}
		}
	}
	/**内部类进行 计数*/
	private static class Count {
		private static int matchCount;
		private static int totalCount;
	}
	/**
	 * 重置计数器 
	 * */
	private static void reset(){
		Count.matchCount=0;
		Count.totalCount=0;
	}
}
