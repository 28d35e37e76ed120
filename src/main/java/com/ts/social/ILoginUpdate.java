package com.ts.social;

/**
 * Hears the outcome of LoginForm: bValid with the account's pid, or false with "".
 */
public interface ILoginUpdate {

	void updateUserPassword(boolean bValid, String pid);
}
