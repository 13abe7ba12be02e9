/*
 * Behaves as PhotoShow but always finishes with result 89 and a "dList" extra for PhotoGrid to
 * read.
 */
package com.privofen.photo;

import android.content.Intent;

import java.util.ArrayList;

/**
 * The album viewer for the member's own photos (opened by PhotoGrid instead of PhotoShow when the
 * album is the member's). It shows the photos as PhotoShow does and, on leaving, answers with
 * result 89 and "dList", the full addresses of the photos deleted here; this screen offers no
 * delete, so the list is empty and PhotoGrid keeps its cells.
 */
public class PhotoShowMy extends PhotoShow {
    /**
     * Never filled in this class, so "dList" is always an empty list.
     */
    private final ArrayList<String> deleted = new ArrayList<String>();

    @Override
    public void finish() {
        // Set in finish so the result is in place whichever path closes the screen through
        // finish().
        Intent data = new Intent();
        data.putExtra("dList", deleted);
        setResult(89, data);
        super.finish();
    }
}
