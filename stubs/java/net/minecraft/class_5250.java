package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Stand-in for Minecraft's MutableText (class_5250): a literal with a style and appended texts, which take the
 * parts of its style that they leave unset.
 */
public class class_5250 implements class_2561 {
    private final String text;
    private class_2583 style = class_2583.field_24360;
    private final List<class_5250> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add((class_5250) sibling);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        style = style.method_27703(class_5251.method_27717(formatting.rgb));
        return this;
    }

    public class_5250 method_27696(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        visit(class_2583.field_24360, (style, text) -> out.append(text));
        return out.toString();
    }

    @Override
    public String toStyledString() {
        StringBuilder out = new StringBuilder();
        class_2583[] shown = {class_2583.field_24360};
        visit(class_2583.field_24360, (style, text) -> {
            if (text.isEmpty()) return;
            if (!style.equals(shown[0])) out.append(style);
            shown[0] = style;
            out.append(text);
        });
        return out.toString();
    }

    private void visit(class_2583 parent, BiConsumer<class_2583, String> visitor) {
        class_2583 own = style.withParent(parent);
        visitor.accept(own, text);
        for (class_5250 sibling : siblings) sibling.visit(own, visitor);
    }
}
