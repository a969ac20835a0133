/*
 * Data holder for a document entry: a name, two sub-names, an image and a URL, with getters only.
 * The empty constructor creates it with no values set.
 */
package com.prineza.quizgo.Model;

/**
 * One entry under "Documents".
 */
public class Document {
    private String Name, SubName1, SubName2, Image, URL;

    public Document() {
    }

    public String getName() {
        return Name;
    }

    public String getSubName1() {
        return SubName1;
    }

    public String getSubName2() {
        return SubName2;
    }

    public String getImage() {
        return Image;
    }

    public String getURL() {
        return URL;
    }
}
