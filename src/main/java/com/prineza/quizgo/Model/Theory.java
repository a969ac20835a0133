package com.prineza.quizgo.Model;

/**
 * One entry under "Theory": a quiz category and the page that teaches it.
 */
public class Theory {
    private String TheoryTitle, TheorySubTitle01, TheorySubTitle02, TheoryImage, TheoryURL;

    public Theory() {
    }

    /**
     * Home lists this title for each category and passes it on as Common.CategoryName.
     */
    public String getTheoryTitle() {
        return TheoryTitle;
    }

    public String getTheorySubTitle01() {
        return TheorySubTitle01;
    }

    public String getTheorySubTitle02() {
        return TheorySubTitle02;
    }

    public String getTheoryImage() {
        return TheoryImage;
    }

    public String getTheoryURL() {
        return TheoryURL;
    }
}
