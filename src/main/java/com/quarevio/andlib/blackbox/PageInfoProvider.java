/*
 * Reports the top activity's class name from ActivityTracker as a section title.
 */
package com.quarevio.andlib.blackbox;

public class PageInfoProvider implements InfoProvider{
    @Override
    public InfoSection getInfoSection() {
        return new InfoSection("page : "+ActivityTracker.getCurrentPageName());
    }
}
