package com.evrerel.gscommon.core;

/**
 * An authentication request as the client submits it.
 */
public interface SubmittedAuthnDTO
{
}
