package com.prineza.quizgo.Model;

/**
 * One entry under "Gazettes"; an empty language URL means that version is not yet issued.
 */
public class Gazette {
    private String GazetteName, GazetteImage, GazetteURLEnglish, GazetteURLSinhala, GazetteURLTamil;

    /**
     * Empty constructor for deserialisation; each language URL is read on its own, so one may be
     * empty while others are set.
     */
    public Gazette() {
    }

    public String getGazetteName() {
        return GazetteName;
    }

    public String getGazetteImage() {
        return GazetteImage;
    }

    public String getGazetteURLEnglish() {
        return GazetteURLEnglish;
    }

    public String getGazetteURLSinhala() {
        return GazetteURLSinhala;
    }

    public String getGazetteURLTamil() {
        return GazetteURLTamil;
    }
}
