/*
 * Stand-in for the game SDK's board request: which board, the term id for the terms board, a language.
 */
package com.linecorp.lgcore.model;

public class LGLanBoardModel {
    private final String boardId;
    private final String termId;
    private final String language;

    private LGLanBoardModel(String boardId, String termId, String language) {
        this.boardId = boardId;
        this.termId = termId;
        this.language = language;
    }

    public static LGLanBoardModel create(String boardId, String termId, String language) {
        return new LGLanBoardModel(boardId, termId, language);
    }

    public String boardId() {
        return boardId;
    }

    public String termId() {
        return termId;
    }
}
