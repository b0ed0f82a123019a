/*
 * A serializable pairing of one MatchCriteria with a set of display strings for the values matched
 * under it. Because it is a Set, each display string is kept only once, and both fields stay null
 * until set.
 */
package com.velvovex.dranotia.model;

import java.io.Serializable;
import java.util.Set;

public class MatchStatic implements Serializable {

    private static final long serialVersionUID = 1L;
    private MatchCriteria matchCriteria;
    private Set<String> matchedValuesDisplay;

    public MatchCriteria getMatchCriteria() {
        return matchCriteria;
    }

    public void setMatchCriteria(MatchCriteria matchCriteria) {
        this.matchCriteria = matchCriteria;
    }

    public Set<String> getMatchedValuesDisplay() {
        return matchedValuesDisplay;
    }

    public void setMatchedValuesDisplay(Set<String> matchedValuesDisplay) {
        this.matchedValuesDisplay = matchedValuesDisplay;
    }

}
