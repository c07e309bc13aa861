/*
 * Holds a string resource name, which ListConfigurator.prepare reads through
 * ResourceUtils.getString.
 */
package com.vivo.unionsdk.ui;

/**
 * How a CommonListView is set up: the name of the footer's text, shown while the next page loads.
 */
public class ListConfig {
    public String footerText = "vivo_list_loading_more";
}
