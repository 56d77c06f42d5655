/*
 * Abstract unit of work with public kind, version and payload fields; subclasses implement
 * execute(), which may throw.
 */
package com.huawei.hms.videoeditor.ui.common;

public abstract class Task {
	public byte kind;
	public byte version;
	public byte[] payload;

	abstract public void execute() throws Exception;
}
