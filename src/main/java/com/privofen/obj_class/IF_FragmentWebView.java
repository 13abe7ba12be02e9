package com.privofen.obj_class;

import android.net.Uri;

/**
 * Lets a fragment hosting a web view receive the Uri it should show.
 */
public interface IF_FragmentWebView {
	public void setUri( Uri ll ) ;	
	}
