package com.valvotor.mvc.service.abstr;

public interface AbstractService<T> {

}
