/*
 * Part of the storage stand-in: Robolectric's ContentResolver calls the five-argument query, which
 * DocumentsProvider declares final and refuses; this shadow hands it to the Bundle form that does
 * the work.
 */
package com.android.externalstorage;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(DocumentsProvider.class)
public class ShadowDocumentsProvider {
	
	@RealObject
	private DocumentsProvider realProvider;
	
	@Implementation
	protected Cursor query(Uri _uri, String[] _projection, String _selection, String[] _selectionArgs, String _sortOrder) {
		return realProvider.query(_uri, _projection, (Bundle) null, null);
	}
}
