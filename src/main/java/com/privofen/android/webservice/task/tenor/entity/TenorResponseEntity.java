/*
 * Gson model of one page of GIF results, read-only after parsing. getNext gives the token for the
 * following page; an empty value means this is the last page, so paging stops there.
 */
package com.privofen.android.webservice.task.tenor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of GIF results: the items and the position token of the next page ("next", empty on
 * the last page).
 */
public class TenorResponseEntity implements Serializable {

    @SerializedName("results")
    private List<ResultsItem> results;

    @SerializedName("next")
    private String next;

    public List<ResultsItem> getResults() {
        return results;
    }

    public String getNext() {
        return next;
    }
}
