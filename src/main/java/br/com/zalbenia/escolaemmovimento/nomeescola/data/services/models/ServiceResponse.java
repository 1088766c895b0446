package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models;

/**
 * The API's answer to a service call: whether it was done, and the API's code and message.
 */
public class ServiceResponse {
    /**
     * Boxed so that a missing field stays null; BaseService fails an answer only on an explicit
     * false.
     */
    public Boolean success;
    public String code;
    public String message;
}
