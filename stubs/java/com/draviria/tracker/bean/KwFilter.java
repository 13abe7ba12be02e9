/* Stand-in for the sticker/filter tracker engine (com.draviria.tracker): not the real engine; only the members the app's code uses. */
package com.draviria.tracker.bean;

/** One colour filter of the filter list (filters.json). */
public class KwFilter {
}
