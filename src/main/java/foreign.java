// an imported item, which may or may not be labelled in English

interface foreign {
    boolean hasEnglishLabel();
}
