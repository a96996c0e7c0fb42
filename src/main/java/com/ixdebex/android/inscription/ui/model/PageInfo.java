/*
 * Holds one page of a paged reply along with its paging counters, accessed only through getters
 * and setters.
 */
package com.ixdebex.android.inscription.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list; pagesize is also the size asked for.
 */
public class PageInfo<T> implements Serializable {
    private List<T> list;
    private int pageindex;
    /**
     * Defaults to 10 when the JSON leaves it out; there is no setter, so only parsing can change
     * it.
     */
    private int pagesize = 10;
    private int pagetotal;
    private int datatotal;

    /**
     * May be null if the reply has no list key, so check before iterating.
     */
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    public int getDatatotal() {
        return datatotal;
    }

    public void setDatatotal(int datatotal) {
        this.datatotal = datatotal;
    }
}
