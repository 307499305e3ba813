/*
 * Stand-in for the game SDK's Litmus listener.
 */
package com.linecorp.lgcore.listener;

import com.linecorp.lgcore.enums.LGCoreCommand;
import com.linecorp.lgcore.enums.LGLitmusStatus;

public interface LGLitmusListener {
    void onResultFromLitmus(LGCoreCommand command, LGLitmusStatus status);
}
