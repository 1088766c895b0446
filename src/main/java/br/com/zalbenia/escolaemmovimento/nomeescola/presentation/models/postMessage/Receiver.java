package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.postMessage;

/**
 * A class or a student a message can be sent to, as the school API lists them. Whether it is
 * selected stays on the phone and is not sent back.
 */
public class Receiver {
    public String id;
    public String name;
    /**
     * transient keeps selected out of serialization, so it is never sent.
     */
    public transient boolean selected;
}
