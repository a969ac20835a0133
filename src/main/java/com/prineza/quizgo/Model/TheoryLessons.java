/*
 * Holds just a lesson name; the TheoryLessons screen lists one per row.
 */
package com.prineza.quizgo.Model;

/**
 * One lesson under "TheoryLessons/<categoryID>".
 */
public class TheoryLessons {
    private String TLessonsName;

    public TheoryLessons() {
    }

    public String getTLessonsName() {
        return TLessonsName;
    }
}
