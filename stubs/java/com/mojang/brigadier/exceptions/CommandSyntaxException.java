// Stand-in for Mojang's brigadier CommandSyntaxException: a command error carrying a Message and, when known, where in the input it happened.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private static final int CONTEXT_AMOUNT = 10;

    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(Message message, String input, int cursor) {
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    // The raw message, followed by " at position N: ...text<--[HERE]" when the input is known.
    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? message.getString() : message.getString() + " at position " + cursor + ": " + context;
    }

    public Message getRawMessage() {
        return message;
    }

    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        int shown = Math.min(input.length(), cursor);
        String before = input.substring(Math.max(0, shown - CONTEXT_AMOUNT), shown);
        return (shown > CONTEXT_AMOUNT ? "..." : "") + before + "<--[HERE]";
    }
}
