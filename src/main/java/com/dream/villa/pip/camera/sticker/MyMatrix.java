/*
 * Extends Matrix so it can travel through both Java serialization and Android Parcels. Both paths
 * write the nine values from getValues and restore them with setValues, so a round trip reproduces
 * the matrix entries.
 */
package com.dream.villa.pip.camera.sticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MyMatrix extends Matrix implements Serializable,Parcelable{

	private static final long serialVersionUID = 6346371585195628612L;
	/**
	 * Parcel uses this creator to rebuild instances through the Parcel constructor.
	 */
	public static final Parcelable.Creator<MyMatrix> CREATOR = new Creator<MyMatrix>() {
		
		@Override
		public MyMatrix[] newArray(int size) {
			return new MyMatrix[size];
		}
		
		@Override
		public MyMatrix createFromParcel(Parcel source) {
			return new MyMatrix(source);
		}
	};
	public MyMatrix() {
		super();
	}
	public MyMatrix(Matrix src) {
		super(src);
	}
	public MyMatrix(Parcel source) {
		float[] values = new float[9];
		// Reads the nine floats in the same order writeToParcel wrote them.
		source.readFloatArray(values);
		super.setValues(values);
	}
	
	private  void readObject(ObjectInputStream in)  throws Exception, ClassNotFoundException{
		in.defaultReadObject(); 
		// Must mirror writeObject: the default fields first, then the nine-float array.
		float[] values = (float[]) in.readObject();
		super.setValues(values);
	}
	private void writeObject(ObjectOutputStream out) throws IOException { 
	    out.defaultWriteObject();
		float[] values = new float[9];
		super.getValues(values);
		out.writeObject(values);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		float[] values = new float[9];
		super.getValues(values);
		dest.writeFloatArray(values);
	}
}
