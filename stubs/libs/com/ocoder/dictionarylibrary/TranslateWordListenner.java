// Replacement for the maker's dictionary library (not served): told which word was tapped.
package com.ocoder.dictionarylibrary;

public interface TranslateWordListenner {
    void translateWord(String wordToTranslate);
}
