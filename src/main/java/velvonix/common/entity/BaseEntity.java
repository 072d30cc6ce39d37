/*
 * Serializable base class holding the nullable Long id that subclasses inherit.
 */
package velvonix.common.entity;

import java.io.Serializable;

/** <p>title:BaseEntity 实体基类</p> */
public class BaseEntity implements Serializable {

	protected Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
