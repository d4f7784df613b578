package com.pb.routing.service.rest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.pb.routing.exceptions.ErrorInfo;

/**
 * The only purpose of this class is to wrap
 * error code and message.
 */
public final class Error
{
  /**
   * These names are the JSON keys the fields are written under, not the Java field names.
   */
  @JsonProperty("errorCode")
  private final int m_errorCode;

  @JsonProperty("userMessage")
  private final String m_userMessage;

  /**
   * Parameterized constructor.
   *
   * @param errorInfo
   */
  public Error(ErrorInfo errorInfo){
    // Both values are copied once at construction; later changes to the ErrorInfo are not seen.
    this.m_errorCode = errorInfo.getErrorCode();
    this.m_userMessage = errorInfo.getErrorMessage();
  }

  /**
   * Returns the error code.
   *
   * @return
   */
  public int getErrorCode()
  {
    return m_errorCode;
  }

  /**
   * Returns the error message.
   *
   * @return
   */
  public String getUserMessage()
  {
    return m_userMessage;
  }
}
