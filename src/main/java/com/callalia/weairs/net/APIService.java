package com.callalia.weairs.net;

public interface APIService {

}
