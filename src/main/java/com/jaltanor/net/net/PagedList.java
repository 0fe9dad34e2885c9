/*
 * One page of results from the server, with the items in content.
 */
package com.jaltanor.net.net;

import java.util.List;

public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
