/*
 * Checked exception that only passes its message to Exception.
 */
package net.jallarex.health.exception;

/**
 * 自定义异常
 */
public class HealthException extends Exception{
	private static final long serialVersionUID = 5936208948819078037L;

	public HealthException(String msg){
		super(msg);
	}

}
