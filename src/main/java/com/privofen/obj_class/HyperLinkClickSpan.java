package com.privofen.obj_class;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.privofen.android.R;

/**
 * Clickable text span that opens its Uri with ACTION_VIEW from the owning activity.
 */
public class HyperLinkClickSpan extends ClickableSpan {

	Uri uri;
	Activity m_activity;
	 
	public HyperLinkClickSpan(Activity act, Uri uri) {
		m_activity = act;
	    this.uri = uri;
	}

	@Override
	public void onClick(View widget) {
		try {
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // Started for a result with request code 117, so the activity's onActivityResult sees
            // that code when the viewer returns.
            m_activity.startActivityForResult(it, 117);
            m_activity.overridePendingTransition( R.anim.smooth_in, R.anim.smooth_out );
        }
		catch (Exception ex) {
			ex.printStackTrace();
        }
	}

}
