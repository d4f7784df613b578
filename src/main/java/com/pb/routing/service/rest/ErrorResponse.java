package com.pb.routing.service.rest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Response wrapping one or more errors.
 *
 *
 */
public final class ErrorResponse
{

  /**
   * Returns the string describing the error.
   *
   * @return
   */
  public String getValue()
  {
    return m_value;
  }

  /**
   * Returns the list of errors.
   *
   * @return
   */
  public List<Error> getErrors()
  {
    return m_errors;
  }

  /**
   * Parameterized constructor.
   *
   * @param errors
   */
  public ErrorResponse(List<Error> errors){
    // With a null or empty list the value stays null; otherwise it is the message of the first
    // error only.
    if (!CollectionUtils.isEmpty(errors)){
      m_value = errors.get(0).getUserMessage();
    }
    // The list passed in is stored as given, including null.
    m_errors = errors;
  }

  /**
   * Parameterized constructor.
   *
   * @param error
   */
  public ErrorResponse(Error error) {
    // The error must not be null; it becomes both the value and the only entry of a new list.
    m_value = error.getUserMessage();
    List<Error> errors = new ArrayList<Error>();
    errors.add(error);
    m_errors = errors;
  }

  /**
   * Clears the value so that it is left out of the response.
   */
  public void setValueNull(){
    this.m_value = null;
  }

  /**
   * Left non-final so setValueNull can clear it after construction.
   */
  private String m_value;
  private final List<Error> m_errors;
}
