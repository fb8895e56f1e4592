JNI = $(dir $(realpath $(shell which javac)))../include
CA = $(shell go env GOPATH)/bin/fabric-ca-server

build/classes: *.go src/main/java/*/*
	go tool gobind -outdir=build obsania
	for f in build/src/gobind/*_android.[cg]*; do mv $$f $${f%_*}_jni.$${f#*.}; done
	ar rc build/liblog.a
	CGO_CFLAGS="-D__GOBIND_ANDROID__ -w -I$(CURDIR)/stubs -I$(JNI) -I$(JNI)/linux" CGO_LDFLAGS=-L$(CURDIR)/build \
		go build -buildmode=c-shared -o build/libgojni.so ./build/src/gobind
	javac -d $@ src/main/java/*/*.java build/java/go/*.java stubs/android/*/*.java

$(CA):
	mkdir -p build/fca && cd build/fca && echo module fca >go.mod && go get -tool github.com/hyperledger/fabric-ca/cmd/fabric-ca-server@v1.5.15 && go install tool

test: RUN = OBSANIA_PEER=127.0.0.1:1 java -Djava.library.path=. -cp classes ../src/test/java/*/*.java
example: RUN = jshell -R-Djava.library.path=. --class-path classes ../example.jsh
test example: build/classes $(CA)
	cd build; rm -rf ca; $(CA) start -b admin:adminpw --address 127.0.0.1 -H ca 2>ca.log & trap "kill $$!" EXIT; \
		until grep -q Listening ca.log; do kill -0 $$! || exit 1; sleep 1; done; $(RUN)
