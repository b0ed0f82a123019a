/*
 * Collects the details of one failure: service URL, request and response text, request time and
 * status code, plus application name, class, method, exception message and version name. toString
 * and toJSON include only the first five of these. The other five are reachable only through their
 * getters. Being Serializable, a whole report can be stored or passed as one object.
 */
package com.velvovex.errorreporting.dto;

import com.velvovex.errorreporting.dto.constant.ApplicationName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serviceUrl;

	private String response;

	private String request;

	private String totalTimeForRequest;

	private String statusCode;
	
	/**
	 * Typed as ApplicationName rather than String, unlike every other field.
	 */
	private ApplicationName applicationName;
	
	private String className;
	
	private String methodName;
	
	private String exceptionMessage;
	
	private String applicationVersionName;

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	public String getTotalTimeForRequest() {
		return totalTimeForRequest;
	}

	public void setTotalTimeForRequest(String totalTimeForRequest) {
		this.totalTimeForRequest = totalTimeForRequest;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public ApplicationName getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(ApplicationName applicationName) {
		this.applicationName = applicationName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	@Override
	public String toString() {
		// Leaves out applicationName, className, methodName, exceptionMessage and
		// applicationVersionName.
		return "ErrorBean [serviceUrl=" + serviceUrl + ", response="
				+ response + ", request=" + request
				+ ", totalTimeForRequest=" + totalTimeForRequest
				+ ", statusCode=" + statusCode + "]";
	}
	
	/**
	 * Builds a new JSONObject keyed by the field names. In org.json, put with a null value removes
	 * the key, so unset fields are absent rather than written as null.
	 */
	public JSONObject toJSON() {
		
		JSONObject errorBeanJsonObject = new JSONObject();
		try {
			errorBeanJsonObject.put("serviceUrl", serviceUrl);
			errorBeanJsonObject.put("response", response);
			errorBeanJsonObject.put("request", request);
			errorBeanJsonObject.put("totalTimeForRequest", totalTimeForRequest);
			errorBeanJsonObject.put("statusCode", statusCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return errorBeanJsonObject;
	}

	public String getApplicationVersionName() {
		return applicationVersionName;
	}

	public void setApplicationVersionName(String applicationVersionName) {
		this.applicationVersionName = applicationVersionName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}
}
