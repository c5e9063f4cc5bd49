// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only the members that the app calls, written from its callers; draws plainly.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
